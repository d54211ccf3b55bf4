package custom;

import java.util.HashMap;

/**
 * Custom data sent along with a purchase.
 */
public class CustomDataMap extends HashMap<String, String> {
}
