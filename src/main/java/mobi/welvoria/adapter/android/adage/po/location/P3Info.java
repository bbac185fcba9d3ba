/*
 * Leaf node of the region tree: an id, a name and the parentId of its P2Info, with getters only.
 */
package mobi.welvoria.adapter.android.adage.po.location;

/**
 * A district of the region tree read from the asset locations_json.txt.
 */
public class P3Info {
	private String id;
	private String name;
	private String parentId;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getParentId() {
		return parentId;
	}
}
