/*
 * Maintains sibling ordering in one table: records sharing a parent-id field are ordered by a
 * field that is either numeric or an underscore-joined string whose last segment is a zero-padded
 * number, such as 1_2_012. An instance is bound to the entity definition, the field names and a
 * direction. getNextOrder and the two add methods compute an order for a new record, and
 * updateOrder moves a record to another sibling's position by rotating the order values in
 * between. Database access goes through a DefaultService looked up from Spring in the constructor.
 */
package com.calrenor.utils;

import com.calrenor.kduck.dao.ParamMap;
import com.calrenor.kduck.dao.definition.BeanEntityDef;
import com.calrenor.kduck.dao.sqlbuilder.ConditionBuilder.ConditionType;
import com.calrenor.kduck.dao.sqlbuilder.SelectBuilder;
import com.calrenor.kduck.dao.sqlbuilder.SelectConditionBuilder;
import com.calrenor.kduck.module.organization.service.OrganizationService;
import com.calrenor.kduck.service.DefaultService;
import com.calrenor.kduck.service.Page;
import com.calrenor.kduck.service.ValueMap;
import com.calrenor.kduck.service.ValueMapList;
import com.calrenor.kduck.utils.SpringBeanUtils;

import java.util.Arrays;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.lang3.StringUtils;

/**
 * 排序工具类
 * 
 */
public class OrderUtils {
	private OrderUtils(){
	}
	
	/**
	 * 排序方式
	 * ASC:升序，指父级中order最小的
	 * DESC:降序，指父级中order最大的
	 */
	public static enum Order{
		ASC,DESC
	}
	public static Order defaultOrder = Order.ASC;
	private static String split = "_";
	
	/**
	 * Sort direction for sibling queries; it also decides whether calculate steps down (ASC) or up
	 * (DESC).
	 */
	private Order order;
	/**
	 * 排序框架为一张表
	 */
	private BeanEntityDef entityDef;
	/**
	 * 排序框架的业务字段ID
	 */
	private String idAttrName;
	/**
	 * 排序框架中的父级字段
	 */
	private String parentIdAttrName;
	/**
	 * 排序框架中的排序号字段
	 */
	private String orderNumAttrName;
	private DefaultService defaultService;
	
	public OrderUtils(Order order, BeanEntityDef entityDef, String idAttrName, String groupAttrName, String orderNumAttrName) {
		this.order = order;
		this.entityDef = entityDef;
		this.idAttrName = idAttrName;
		this.parentIdAttrName = groupAttrName;
		this.orderNumAttrName = orderNumAttrName;
		this.defaultService = (DefaultService)SpringBeanUtils.getBean(OrganizationService.class);
	}
	
	/**
	 * 获得当前最后一条记录的order。调用场景为：新增一条记录前，要获取其order，此时便调用此方法。
	 * 
	 * @param parentId
	 * @return
	 */
	public <T> T getNextOrder(String parentId) {
		// The field order, not the local of the same name declared below, supplies the direction,
		// bound to orderNumStrSort, which orderByDynamic maps onto the order column.
		Map valueMap = ParamMap.create(parentIdAttrName, parentId).set("orderNumStrSort",order.toString()).toMap();
		
		SelectBuilder selectBuilder = new SelectBuilder(entityDef, valueMap);
		SelectConditionBuilder where = selectBuilder.where();
		where.and(entityDef.getFieldDef(parentIdAttrName).getFieldName(),ConditionType.EQUALS,parentIdAttrName)
				.orderByDynamic().mapping(entityDef.getFieldDef(orderNumAttrName).getFieldName(), "orderNumStrSort");
		
		ValueMapList valueMaps = defaultService.list(selectBuilder.build(), new Page(false));
		// The first row in that sort holds the smallest order under ASC and the largest under
		// DESC; null means the parent has no children yet.
		Object order = valueMaps.size() == 0 ? null : valueMaps.get(0).get(orderNumAttrName);

		if(Number.class.isAssignableFrom(entityDef.getFieldDef(orderNumAttrName).getJavaType())){
			// 如果是数值型字段，实现自增排序
			return (T)new Integer(order == null ? 1 : calculate(valueMaps.get(0).getValueAsInteger(orderNumAttrName)));
		}else if(entityDef.getFieldDef(orderNumAttrName).getJavaType().isAssignableFrom(String.class)){
			if(order == null){
				//该父级下的第一个子级
				ValueMap source = defaultService.get(entityDef.getTableName(), parentId);
				String newOrder = source.getValueAsString(orderNumAttrName);
				String[] split = newOrder.split(OrderUtils.split);
				// Pads the new segment to the width of the parent's first segment: parent "12_3"
				// gives "12_3_01", "1_2" gives "1_2_1".
				newOrder = newOrder + OrderUtils.split;
				for (int i = 1; i < split[0].length(); i++) {
					newOrder = newOrder + "0";
				}
				return (T)(newOrder + "1");
			}else{
				// Steps the last segment of the first row's order and keeps its width, e.g. ASC
				// turns "1_05" into "1_04".
				return (T)calculate(order.toString());
			}
		}else{
			throw new RuntimeException("不支持的排序字段类型");
		}
	}
	
	/**
	 * 获取order后面数字
	 * 如1_2_12,获取12.
	 * 
	 * @param orderNumStr
	 * @return
	 */
	public static Integer getOrderInteger(String orderNumStr){
		String[] s = orderNumStr.split(split);
		return Integer.parseInt(s[s.length-1]);
	}
	
	/**
	 * 根据order排序方式进行先后位移.<br>
	 * 如：升序中上一个位置则-1,降序中下一个位置则+1
	 * 
	 * @param <T>
	 * @param order
	 * @return
	 */
	public <T> T calculate(T order){
		//是否是string型order
		if(order.getClass().isAssignableFrom(String.class)){
			// Only the last segment changes, left-padded back to its original width: "1_2_010"
			// under ASC becomes "1_2_009", while a segment that grows, such as "1_99" under DESC,
			// becomes "1_100".
			String[] s = order.toString().split(split);
			String corder = s[s.length-1];
			Integer od = Integer.parseInt(corder);
			od = od + (this.order.equals(Order.ASC) ? -1:1);
			String newOrder = od.toString();
			for (int i=corder.length()-od.toString().length();i>0;i--) {
				newOrder = "0" + newOrder;
			}
			s[s.length-1] = newOrder;
			return (T)StringUtils.join(Arrays.asList(s), split);
		}else{
			Integer od = Integer.parseInt(order.toString());
			od = od + (this.order.equals(Order.ASC) ? -1:1);
			return (T)od;
		}
	}
	
	/**
	 * 根据add加数字计算order
	 * @param order 当前order,若为空则按parentOrder计算
	 * @param parentOrder 当前父级order,取出其长度计算
	 * @param add 加数,可正负
	 * @return
	 */
	public static String calculateString(String order,String parentOrder,int add){
		// With no current order the result is the parent's first child, built as in getNextOrder,
		// and add is ignored: parent "100_2" gives "100_2_001".
		if(StringUtils.isEmpty(order)){
			String[] s = parentOrder.split(split);
			parentOrder = parentOrder+split;
			for (int i=1;i<s[0].length();i++) {
				parentOrder=parentOrder+"0";
			}
			parentOrder = parentOrder+"1";
			return parentOrder;
		}
		String[] s = order.split(split);
		String corder = s[s.length-1];
		Integer od = Integer.parseInt(corder);
		// add may be negative: "1_2_08" with add 1 gives "1_2_09", and with add -1 gives "1_2_07".
		od = od + add;
		String newOrder = od.toString();
		for (int i=corder.length()-od.toString().length();i>0;i--) {
			newOrder = "0" + newOrder;
		}
		s[s.length-1] = newOrder;
		newOrder = StringUtils.join(Arrays.asList(s), split);
		return newOrder;
	}
	
	/**
	 * 将order字符串后一位向前(比当前排序数值小的)移动的排序方法，多用于新增
	 * @param bean
	 * @param saveFunction
	 * @param updateOrderFunction
	 */
	public void addUpdateOrderNumber(ValueMap bean,Consumer<ValueMap> saveFunction,BiConsumer<String, String> updateOrderFunction){
		// The field order is read here, before the local Integer order below shadows it; its value
		// is bound under orderNumAttrName, which the dynamic sort then uses as its direction
		// parameter.
		SelectBuilder selectBuilder = new SelectBuilder(entityDef,ParamMap.create(parentIdAttrName,bean.get(parentIdAttrName)).set(orderNumAttrName,order.toString()).toMapBean(ValueMap::new));
		SelectConditionBuilder where = selectBuilder.where();
		// Siblings are filtered by parent only when a parent field is configured; otherwise the
		// whole table is read.
		if(parentIdAttrName != null){
			where.and(defaultService.getFieldDef(entityDef, parentIdAttrName).getFieldName(),ConditionType.EQUALS,parentIdAttrName);
		}
		where.orderByDynamic().mapping(defaultService.getFieldDef(entityDef, orderNumAttrName).getFieldName(), orderNumAttrName);
		ValueMapList list = defaultService.list(selectBuilder.build());
		
		Integer order ;
		if(list.size() == 0){
			order =  0;
		}else{
			// The new number is one past the last row of the sort, which is the largest under ASC:
			// siblings 0, 1, 2 give 3, and no siblings give 0.
			order =  list.get(list.size()-1).getValueAsInteger(orderNumAttrName)+1;
		}
		
		bean.put(orderNumAttrName, order);
		// The id handed to the callback is read from bean after saveFunction runs, so it has to be
		// set by then.
		saveFunction.accept(bean);
		
		// When siblings exist, the callback gets the new record's id and the first sibling's id in
		// sort order, the same source and target pair that updateOrder takes.
		if(list.size() > 0)
			updateOrderFunction.accept(bean.getValueAsString(idAttrName), list.get(0).getValueAsString(idAttrName));
	}

	/**
	 * 将order字符串前一位向后(比当前排序数值小的)移动的排序方法，多用于新增
	 * @param bean 需要插入的记录，需要保证此记录中已设置了父级框架ID
	 * @param saveFunction 需要新增框架时，将业务框架上的其他数据一起插入
	 * @param getParentOrderStr 父级树中的编号字段,如：1_1_1
	 * @param updateOrderFunction
	 */
	public void addUpdateOrder(ValueMap bean,Consumer<ValueMap> saveFunction,Function<ValueMap, String> getParentOrderStr,BiConsumer<String, String> updateOrderFunction){
		SelectBuilder selectBuilder = new SelectBuilder(entityDef,ParamMap.create(parentIdAttrName,bean.get(parentIdAttrName)).set(orderNumAttrName,order.toString()).toMapBean(ValueMap::new));
		
		selectBuilder.where().and(defaultService.getFieldDef(entityDef, parentIdAttrName).getFieldName(),ConditionType.EQUALS,parentIdAttrName)
		.orderByDynamic().mapping(defaultService.getFieldDef(entityDef, orderNumAttrName).getFieldName(), orderNumAttrName);
		
		ValueMapList list = defaultService.list(selectBuilder.build());
		
		String order = null;
		if(list.size() == 0){
			// 添加一条记录
			ParamMap.create(idAttrName, bean.get(parentIdAttrName)).toMap();
			
			// With no siblings the order comes from the caller-supplied parent order string, e.g.
			// parent "1_1" gives "1_1_1".
			String parentOrder = getParentOrderStr.apply(bean);
			order = calculateString(null, parentOrder, 0);
		}else{
			// Otherwise the last sibling's last segment is incremented with its width kept:
			// "1_1_09" gives "1_1_10".
			order = calculateString(list.get(list.size()-1).getValueAsString(orderNumAttrName),null,1);
		}
		
		bean.put(orderNumAttrName, order);
		saveFunction.accept(bean);
		
		if(list.size() > 0)
			updateOrderFunction.accept(bean.getValueAsString(idAttrName), list.get(0).getValueAsString(idAttrName));
	}
	
	/**
	 * updateFunction 为null,则采用默认更新
	 * @param sourceId
	 * @param targetId
	 * @param updateFunction
	 */

	public void updateOrder(String sourceId, String targetId, Consumer<ValueMap> updateFunction){

		// Both records are loaded by id; the siblings considered are those under the source's
		// parent.
		ValueMap source = defaultService.get(entityDef.getTableName(), sourceId);
		ValueMap target = defaultService.get(entityDef.getTableName(), targetId);
		Object parentId = source.get(parentIdAttrName);
		// The defaults select orders from source up to target when the source sorts lower; the
		// swap below covers a higher source, so the query always spans the inclusive range between
		// the two.
		ConditionType sourceType = ConditionType.GREATER_OR_EQUALS;
		ConditionType targetType = ConditionType.LESS_OR_EQUALS;
		
		Class<?> javaType = entityDef.getFieldDef(orderNumAttrName).getJavaType();
		if(Number.class.isAssignableFrom(javaType)){
			if(source.getValueAsInt(orderNumAttrName)>target.getValueAsInt(orderNumAttrName)){
				sourceType = ConditionType.LESS_OR_EQUALS;
				targetType = ConditionType.GREATER_OR_EQUALS;
			}
		}else if(String.class.isAssignableFrom(javaType)){
			if(source.getValueAsString(orderNumAttrName).compareTo(target.getValueAsString(orderNumAttrName))>0){
				sourceType = ConditionType.LESS_OR_EQUALS;
				targetType = ConditionType.GREATER_OR_EQUALS;
			}
		}else{
			throw new RuntimeException("不支持的排序字段类型");
		}
		
		Map valueMap = ParamMap.create(parentIdAttrName, parentId).set("sourceOrder", source.get(orderNumAttrName)).set("targetOrder", target.get(orderNumAttrName)).set("orderNumStrSort",order.toString()).toMap();

		SelectBuilder selectBuilder = new SelectBuilder(entityDef, valueMap);
		SelectConditionBuilder where = selectBuilder.where();
		if(parentIdAttrName != null){
			where.and(entityDef.getFieldDef(parentIdAttrName).getFieldName(),ConditionType.EQUALS,parentIdAttrName);
		}
		where.and(entityDef.getFieldDef(orderNumAttrName).getFieldName(),sourceType,"sourceOrder").and(entityDef.getFieldDef(orderNumAttrName).getFieldName(),targetType,"targetOrder")
				.orderByDynamic().mapping(entityDef.getFieldDef(orderNumAttrName).getFieldName(), "orderNumStrSort");
		
		ValueMapList valueMaps = defaultService.list(selectBuilder.build());
		
		// Source first in the sort: it takes the last row's order and every other row takes its
		// predecessor's. ASC rows S, A, B with 1, 2, 3 become S=3, A=1, B=2.
		if(sourceId.equals(valueMaps.get(0).getValueAsString(idAttrName))){
			Object orderNumStr = valueMaps.get(valueMaps.size()-1).get(orderNumAttrName);
			for (int i = valueMaps.size()-1; i >0; i--) {
				valueMaps.get(i).setValue(orderNumAttrName, valueMaps.get(i-1).get(orderNumAttrName));
			}
			valueMaps.get(0).setValue(orderNumAttrName, orderNumStr);
		}else if(sourceId.equals(valueMaps.get(valueMaps.size()-1).getValueAsString(idAttrName))){
			Object orderNumStr = valueMaps.get(0).get(orderNumAttrName);
			for (int i = 0; i <valueMaps.size()-1; i++) {
				valueMaps.get(i).setValue(orderNumAttrName, valueMaps.get(i+1).get(orderNumAttrName));
			}
			valueMaps.get(valueMaps.size()-1).setValue(orderNumAttrName, orderNumStr);
		}
		// Every row in the range is written back, by default as a map holding only the id and the
		// order field.
		for (int i = valueMaps.size()-1; i >-1; i--) {
			ValueMap vp = valueMaps.get(i);
			if(updateFunction == null){
				ValueMap updateMap = new ValueMap();
				updateMap.put(idAttrName,vp.get(idAttrName));
				updateMap.put(orderNumAttrName, vp.get(orderNumAttrName));
				defaultService.update(entityDef.getTableName(), updateMap);
			}else{
				updateFunction.accept(vp);
			}
			
		}
	}
}
