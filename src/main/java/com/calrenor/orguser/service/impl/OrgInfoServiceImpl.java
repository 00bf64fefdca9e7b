/*
 * Stores organization rows in HR_ORG_INFO and keeps each row's data path in step with the parent
 * links. The data path is a slash-delimited chain of ancestor ids ending with the row's own id.
 * Each write path (batch add, add, update) saves rows first and then hands the affected rows to
 * updateDataPath. That method links the rows into a tree by parent id, starts each top node from
 * its parent's stored path, and writes a path back for every row. Deletes and subtree queries rely
 * on that path by matching "/id/" inside it, and listNode and listHrOrg turn rows into HrOrgNode
 * objects through convertFunction.
 */
package com.calrenor.orguser.service.impl;

import com.calrenor.commontree.HrOrgNode;
import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.calrenor.kduck.dao.sqlbuilder.DeleteBuilder;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.orguser.service.HrOrgInfo;
import com.calrenor.orguser.service.OrgInfoService;
import com.calrenor.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class OrgInfoServiceImpl extends DefaultService implements  OrgInfoService{
	/**
	 * Falls back to "-1" when the property is absent.
	 */
	@Value("${pd.default.hrOrgRootId:-1}")
	private String hrOrgRootId;

	public String getRootId() {
		return hrOrgRootId;
	}

	/**
	 * 用于计算机构数据全路径的树节点
	 */
	class DataPathNode{
		/**
		 * Id of the organization this node stands for; it is also the segment this node adds to
		 * the path.
		 */
		private String nodeId;
		private String parentId;
		private String dataPath;
		private List<DataPathNode> subNodes;
		public DataPathNode(String nodeId,String parentId) {
			this.nodeId=nodeId;
			this.parentId=parentId;
		}
		public String getDataPath() {
			return dataPath;
		}
		/**
		 * Sets this node's path to the given prefix plus its own id and a slash, then pushes that
		 * path down to every child recursively; for example, prefix "/R/" on node A gives "/R/A/",
		 * and A's child B then gets "/R/A/B/".
		 */
		public void buildSubNodeDataPath(String dataPath){
			this.dataPath=dataPath+getNodeId()+"/";
			if(subNodes!=null&&!subNodes.isEmpty()) {
				for (DataPathNode node:subNodes) {
					node.buildSubNodeDataPath(this.dataPath);
				}
			}
		}
		public String getNodeId() {
			return nodeId;
		}
		public String getParentId() {
			return parentId;
		}
		/**
		 * The children list is created on first add, so a leaf keeps a null list, which
		 * buildSubNodeDataPath checks for.
		 */
		public void addSubNodes(DataPathNode subNode){
			if (subNodes==null) {
				subNodes=new ArrayList<>();
			}
			subNodes.add(subNode);
		}
		
	}
	@Override
	public void batchAddOrgInfo(List<HrOrgInfo> list) {
		// Rows are inserted per sublist returned by CollectionUtils.divide with 500, and each
		// sublist is stamped with one shared operate time before its batchAdd.
		List<List<HrOrgInfo>> orgInfoList = CollectionUtils.divide(list, 500);
		for (List<HrOrgInfo> subList:orgInfoList) {
			Date current=new Date();
			subList.stream().forEach(p->p.setOperateTime(current));
			super.batchAdd(TABLE_CODE, subList.toArray(new ValueMap[] {}), false);
		}
		// Paths are computed once after all inserts, across the whole list, so a parent and child
		// in different sublists still link up and every row already exists for its path update.
		updateDataPath(list);
	}

	/**
	 * 根据父子关系重新计算并保存机构的数据全路径
	 */
	private void updateDataPath(List<? extends ValueMap> list) {
		List<DataPathNode> resultNodes=new ArrayList<>();
		// Keys every row by its org id; Collectors.toMap throws IllegalStateException if two rows
		// share an id.
		Map<String, DataPathNode> dataPathNodeMap = list.stream().collect(Collectors.toMap(p -> p.getValueAsString(HrOrgInfo.ORG_ID), p-> new DataPathNode(p.getValueAsString(HrOrgInfo.ORG_ID),p.getValueAsString(HrOrgInfo.ORG_PARENT_ID))));
		for (Map.Entry<String, DataPathNode> entry: dataPathNodeMap.entrySet()) {
			// A row whose parent is also in the list hangs under it; any other row becomes a top
			// node whose prefix must come from the stored parent.
			DataPathNode parentNode=dataPathNodeMap.get(entry.getValue().getParentId());
			if(parentNode!=null) {
				parentNode.addSubNodes(entry.getValue());
			}else {
				resultNodes.add(entry.getValue());
			}
		}
		// Parents of the top nodes lie outside the list, so their stored data paths are read in
		// one query by id.
		String[] orgIds = resultNodes.stream().map(DataPathNode::getParentId).toArray(String[]::new);
		List<HrOrgInfo> hrOrgInfos = listHrOrgInfos(orgIds);
		Map<String, String> parentDataPathMap = hrOrgInfos.stream().collect(Collectors.toMap(HrOrgInfo::getOrgId, HrOrgInfo::getDataPath));
		for (DataPathNode node : resultNodes) {
			String dataPath=parentDataPathMap.get(node.getParentId());
			// With no stored parent path the top node starts at "/", so top node A gets "/A/";
			// with parent path "/R/P/" it gets "/R/P/A/".
			dataPath=dataPath==null?"/":dataPath;
			node.buildSubNodeDataPath(dataPath);
		}
		for (Map.Entry<String, DataPathNode> entry: dataPathNodeMap.entrySet()) {
			DataPathNode node=entry.getValue();
			// Each row is updated by id with just its DATA_PATH value, one update call per row.
			Map<String, Object> updateMap = ParamMap.create(HrOrgInfo.ORG_ID,node.getNodeId()).set(HrOrgInfo.DATA_PATH, node.getDataPath()).toMap();
			super.update(TABLE_CODE, updateMap);
		}
	}


	public List<HrOrgInfo> listHrOrgInfos(String[] orgIds) {
		// The id array goes under ORG_ID, which the ValueMap overload matches with IN; no Page is
		// passed.
		Map<String, Object> params = ParamMap.create(HrOrgInfo.ORG_ID, orgIds).toMap();
		return listHrOrgInfos(new ValueMap(params),null);
	}

	@Override
	@Transactional
	public String addOrgInfo(HrOrgInfo orgInfo) {
		// The row is saved before its path is computed, since updateDataPath writes the path
		// through an update by id.
		String orgInfoId = super.add(TABLE_CODE, orgInfo).toString();
		updateDataPath(Arrays.asList(orgInfo));
		return orgInfoId;
	}

	@Override
	@Transactional
	public void updateOrgInfo(HrOrgInfo orgInfo) {
		// The operate time is reset on every update, overwriting any value the caller set.
		orgInfo.setOperateTime(new Date());
		super.update(TABLE_CODE, orgInfo);
		// The org's descendants, found by its id in their paths, get their paths anew from it.
		List<ValueMap> subTree = new ArrayList<>(listHrOrgInfos(new ValueMap(ParamMap.create(HrOrgInfo.DATA_PATH, "/" + orgInfo.getOrgId() + "/").toMap()), null));
		// The saved copy of the org itself also matches "/id/", so it is dropped and replaced by
		// the caller's object; without this, updateDataPath would see the id twice and
		// Collectors.toMap would throw.
		subTree.removeIf(p -> orgInfo.getOrgId().equals(p.getValueAsString(HrOrgInfo.ORG_ID)));
		subTree.add(orgInfo);
		updateDataPath(subTree);
	}

	@Override
	@Transactional
	public void deleteOrgInfo(String[] orgIds) {
		// Removes the listed rows first. Then, for each id, removes every row whose data_path
		// contains that id between slashes ("/A/"), meaning its descendants, because each path
		// lists all of its ancestor ids.
		super.delete(TABLE_CODE, orgIds);
		for (String orgId : orgIds) {
			Map<String, Object> params = ParamMap.create(HrOrgInfo.DATA_PATH, "/" + orgId + "/").toMap();
			// The path pattern goes into the params under DATA_PATH, and the where clause binds
			// the data_path column to that key with CONTAINS.
			DeleteBuilder deleteBuilder = new DeleteBuilder(super.getEntityDef(TABLE_CODE), params);
			deleteBuilder.where("data_path", ConditionType.CONTAINS, HrOrgInfo.DATA_PATH);
			super.executeUpdate(deleteBuilder.build());
		}
	}

	@Override
	public List<HrOrgInfo> listHrOrgInfos(ValueMap valueMap,Page page) {
		SelectBuilder selectBuilder = new SelectBuilder(super.getEntityDef(TABLE_CODE), valueMap);
		// ORG_CODE, ORG_ID and ORG_PARENT_ID match any of the values given under their keys, while
		// DATA_PATH and both names match by containment, so DATA_PATH "/A/" finds "/R/A/" and
		// "/R/A/B/".
		selectBuilder.where()
				.and("ORG_CODE", ConditionType.IN, HrOrgInfo.ORG_CODE)
				.and("ORG_ID", ConditionType.IN, HrOrgInfo.ORG_ID)
				.and("ORG_PARENT_ID", ConditionType.IN, HrOrgInfo.ORG_PARENT_ID)
				.and("DATA_PATH", ConditionType.CONTAINS, HrOrgInfo.DATA_PATH)
				.and("ORG_NAME", ConditionType.CONTAINS, HrOrgInfo.ORG_NAME)
				.and("SHORT_ORG_NAME", ConditionType.CONTAINS, HrOrgInfo.SHORT_ORG_NAME);
		return super.listForBean(selectBuilder.build(),page, HrOrgInfo::new);
	}

	@Override
	public HrOrgInfo getOrgInfo(String orgId) {
		return super.getForBean(TABLE_CODE, orgId, HrOrgInfo::new);
	}

	@Override
	public List<HrOrgNode> listNode(boolean isRecursive, String pid) {
		ValueMap orgQuery = new ValueMap();
		// Recursive mode filters by the tree path of pid's own node, which yields pid and all its
		// descendants; if pid is not found, no dataPath value is set.
		if (isRecursive) {
			List<HrOrgNode> hrOrgNodes = listHrOrg(new String[]{pid});
			if (!org.springframework.util.CollectionUtils.isEmpty(hrOrgNodes)) {
				orgQuery.setValue("dataPath", hrOrgNodes.get(0).getTreePath());
			}
		} else {
			// Non-recursive mode asks only for rows whose parent id is pid.
			orgQuery.setValue("orgParentId", pid);
		}
		List<HrOrgInfo> hrOrgInfos = listHrOrgInfos(orgQuery, null);
		List<HrOrgNode> resultList = hrOrgInfos.stream().map(convertFunction()).collect(Collectors.toList());

		if (resultList != null) {
			// 获取机构id集合
			Set<String> collect = resultList.stream().map(HrOrgNode::getId).collect(Collectors.toSet());
			// For pid P with rows P, C (parent P), G (parent C) and X (parent Y, not in the
			// result), only X is removed.
			Iterator<HrOrgNode> iterator = resultList.iterator();
			while (iterator.hasNext()) {
				// 除根节点外，父节点不在结果中的节点移除
				HrOrgNode next = iterator.next();
				// Keeps pid itself, its children, and a node whose parent is also in the result.
				// Every node id must be non-null for this comparison.
				if (!next.getId().equals(pid) && !pid.equals(next.getParentId()) && !collect.contains(next.getParentId())) {
					iterator.remove();
				}
			}
		}
		return resultList;
	}

	@Override
	public List<HrOrgNode> listHrOrg(String[] orgIds) {
		ValueMap orgQuery = new ValueMap();
		// The array goes under orgId so the query matches any of the given ids.
		orgQuery.setValue("orgId", orgIds);
		List<HrOrgInfo> hrOrgInfos = listHrOrgInfos(orgQuery, null);
		return hrOrgInfos.stream().map(convertFunction()).collect(Collectors.toList());
	}


	Function<HrOrgInfo, HrOrgNode> convertFunction(){
		// Copies id, name, short name, parent id and data path from the row into the node, passing
		// null and 0 for the two remaining constructor arguments.
		return p -> new HrOrgNode(
				p.getValueAsString(HrOrgInfo.ORG_ID), p.getValueAsString(HrOrgInfo.ORG_NAME),
				p.getValueAsString(HrOrgInfo.SHORT_ORG_NAME), null,
				p.getValueAsString(HrOrgInfo.ORG_PARENT_ID), p.getValueAsString(HrOrgInfo.DATA_PATH), 0);
	}
}
