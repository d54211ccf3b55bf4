package catalog;

import java.util.HashMap;

/**
 * Store product ids by the app's product id.
 */
public class ProductIdMap extends HashMap<String, String> {
}
