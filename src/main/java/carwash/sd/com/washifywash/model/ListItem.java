/*
 * Contract for items that expose a key string and a name string.
 */
package carwash.sd.com.washifywash.model;

public interface ListItem {

    String getKey();

    String getName();
}
