/*
 * Serialises a product-to-entitlements map to JSON, keying each product object by its id and
 * repeating the id inside it.
 */
package entitlements;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Which entitlements each product grants, by product id. */
public final class ProductEntitlements {
    public final Map<String, List<String>> mappings;

    public ProductEntitlements(Map<String, List<String>> mappings) {
        this.mappings = mappings;
    }

    public JSONObject toJson() {
        try {
            JSONObject products = new JSONObject();
            for (Map.Entry<String, List<String>> entry : mappings.entrySet()) {
                JSONObject product = new JSONObject();
                product.put("product_identifier", entry.getKey());
                product.put("entitlements", new JSONArray(entry.getValue()));
                products.put(entry.getKey(), product);
            }
            // Example: {p1: [e1]} gives
            // {"product_entitlement_mapping":{"p1":{"product_identifier":"p1","entitlements":["e1"]}}}.
            return new JSONObject().put("product_entitlement_mapping", products);
        } catch (JSONException e) {
            // JSONException is wrapped in an unchecked exception, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
