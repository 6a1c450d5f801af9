/*
 * Region tree for a picker. Each node has a code, a name and its child nodes, and
 * getPickerViewText shows the name.
 */
package com.team.jufou.entity;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class AreasEntity implements IPickerViewData {
    public List<AreasEntity> children;
    public String code;
    public String name;

    @Override
    public String getPickerViewText() {
        return this.name;
    }
}
