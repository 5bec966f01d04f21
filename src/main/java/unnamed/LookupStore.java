/*
 * Looks up entries by string key from a store that has an id.
 */
package unnamed;

import java.util.List;

public interface LookupStore {
    String getId();
    boolean contains(String key);
    LookupEntry getEntry(String key);
    List<LookupEntry> getEntries(String key);
}
