/*
 * Top-level node of the region tree: its id and name, its parentId, and its P2Info children. It
 * has getters only and no setters.
 */
package mobi.welvoria.adapter.android.adage.po.location;

import java.util.List;

/**
 * A province of the region tree read from the asset locations_json.txt.
 */
public class P1Info {
	private String id;
	private String name;
	private String parentId;
	private List<P2Info> children;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getParentId() {
		return parentId;
	}

	public List<P2Info> getChildren() {
		return children;
	}
}
