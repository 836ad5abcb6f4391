/*
 * Parameters adding three part names and a list of template control attributes. copy brings the
 * base fields across with copyBaseTo and sets the part names. It then rebuilds the attribute list
 * and paramMaps from new objects, so the copy shares no list, map or entry with the source.
 */
package com.telnobex.sq.shop.logic;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PartParam extends BaseParam2 {

	public String part1Name;
	public String part2Name;
	public String part3Name;
	public List<AttributeItem> xAPPListTplctrList = new LinkedList<AttributeItem>();

	@Override
	public BaseParam2 copy() {
		PartParam pp = new PartParam();
		copyBaseTo(pp);
		pp.part1Name = part1Name;
		pp.part2Name = part2Name;
		pp.part3Name = part3Name;
		pp.xAPPListTplctrList = new LinkedList<AttributeItem>();
		for (int i = 0; i < xAPPListTplctrList.size(); i++) {
			AttributeItem att = xAPPListTplctrList.get(i);
			AttributeItem attII = new AttributeItem();
			attII.attrName = att.attrName;
			attII.attrValue = att.attrValue;
			pp.xAPPListTplctrList.add(attII);
		}

		// Replaces the map shared by copyBaseTo with one holding fresh NameValue objects.
		pp.paramMaps = new HashMap<String, NameValue>();
		Iterator<Map.Entry<String, NameValue>> it = this.paramMaps.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, NameValue> entry = it.next();
			String key = entry.getKey();
			NameValue value = entry.getValue();
			NameValue nv = new NameValue();
			nv.Name = value.Name;
			nv.Value = value.Value;
			pp.paramMaps.put(key, nv);
		}
		return pp;
	}

}
