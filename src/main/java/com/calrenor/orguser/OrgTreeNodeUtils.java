/*
 * Turns a flat node list into a forest. Each node whose parent is in the list is passed to that
 * parent's addChild, and the rest are returned as roots. Both public methods run the same steps.
 */
package com.calrenor.orguser;

import com.calrenor.commontree.BaseNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public final class OrgTreeNodeUtils {

	private OrgTreeNodeUtils() {
	}


	/**
	 * 将传入的平台扩展树形结点对象节点转换为分层树
	 * 
	 * @param dataList
	 *            树形结点节点集合
	 * @return 树（分层树）
	 */
	public static List<BaseNode> formatTreeNode(List<? extends BaseNode> dataList) {
		// Duplicate ids make Collectors.toMap throw IllegalStateException.
		Map<String, BaseNode> nodeMap = dataList.stream().collect(Collectors.toMap(BaseNode::getId, node -> node));
		List<String> hasParentList = new ArrayList<String>();
		for (int i = 0; i < dataList.size(); i++) {
			BaseNode data = dataList.get(i);
			String orgId = data.getId();
			String parentId = data.getPid();
			// A node naming itself as parent is a root.
			if (!orgId.equals(parentId)) {
				BaseNode parentNode = nodeMap.get(parentId);
				if (parentNode != null) {
					BaseNode node = nodeMap.get(orgId);
					parentNode.addChild(node);
					hasParentList.add(orgId);
				}
			}

		}

		// Removal waits until every link is made, so a node can still find a parent that itself
		// has a parent. For example, a(pid a), b(pid a), c(pid x) gives a (holding b) and c.
		for (String nodeId : hasParentList) {
			nodeMap.remove(nodeId);
		}
		// Roots come back in HashMap order, not input order.
		return new ArrayList(nodeMap.values());
	}

	/**
	 * 将传入的平台扩展树形结点对象节点转换为分层树
	 * 
	 * @param dataList
	 *            树形结点节点集合
	 * @return 树（分层树）
	 */
	public static List<BaseNode> formatTreeExtNode(List<? extends BaseNode> dataList) {
		Map<String, BaseNode> nodeMap = dataList.stream().collect(Collectors.toMap(BaseNode::getId, node -> node));
		List<String> hasParentList = new ArrayList<String>();
		for (int i = 0; i < dataList.size(); i++) {
			BaseNode data = dataList.get(i);
			String orgId = data.getId();
			String parentId = data.getPid();
			if (!orgId.equals(parentId)) {
				BaseNode parentNode = nodeMap.get(parentId);
				if (parentNode != null) {
					BaseNode node = nodeMap.get(orgId);
					parentNode.addChild(node);
					hasParentList.add(orgId);
				}
			}

		}

		for (String nodeId : hasParentList) {
			nodeMap.remove(nodeId);
		}
		return new ArrayList(nodeMap.values());
	}
}
