/*
 * Marker type that gives the storage managers the BaseColumns column-name constants.
 */
package mobi.welvoria.adapter.android.adage.storage;

import android.provider.BaseColumns;

public interface BaseManager extends BaseColumns {

}
