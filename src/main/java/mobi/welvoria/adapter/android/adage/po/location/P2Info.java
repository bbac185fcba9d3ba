/*
 * Middle-level node of the region tree: its own id and name, the parentId linking it upward, and
 * its P3Info children, all read-only.
 */
package mobi.welvoria.adapter.android.adage.po.location;

import java.util.List;

/**
 * A city of the region tree read from the asset locations_json.txt.
 */
public class P2Info {
	private String id;
	private String name;
	private String parentId;
	private List<P3Info> children;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getParentId() {
		return parentId;
	}

	public List<P3Info> getChildren() {
		return children;
	}
}
