/*
 * Models a category value that is also a Criterion. Its category id is kept in an SrIdField
 * wrapper and exposed as a String. The inherited key accessors are redirected to that category id,
 * and build fills a value through them.
 */
package com.weldero.api.v2.model.category;

import com.google.gson.annotations.SerializedName;
import com.weldero.api.v2.criteria.Criterion;
import com.weldero.api.v2.element.SrAtom;
import com.weldero.api.v2.element.SrElement;
import com.weldero.api.v2.gson.SrIdDeserializer;

@SuppressWarnings("unused")
public class SrCategoryValue extends SrAtom<String, Integer> implements Criterion{

    /**
     * categoryId goes through setKey, which this class overrides to call setCategoryId. So the id
     * ends up wrapped in an SrIdField, not stored as a plain key.
     */
    public static SrCategoryValue build(String id, String label, String categoryId, String icon, String action) {
        SrCategoryValue catVal = new SrCategoryValue();
        catVal.setId(id);
        catVal.setLabel(label);
        catVal.setKey(categoryId);
        catVal.setImage(icon);
        catVal.setActionString(action);
        return catVal;
    }

    @SerializedName("category_id")
    protected SrIdDeserializer.SrIdField<Integer> categoryId;

    @SerializedName("count")
    protected Integer count;

    public SrCategoryValue() {
        super();
    }

    @Override
    public String getDefaultTypeString() {
        return SrElement.Type.CATEGORY_VALUE.apiKey;
    }

    public String getCategoryId() {
        // A missing category_id leaves the wrapper null, and this then returns null.
        return categoryId == null ? null : categoryId.get();
    }

    public Integer getCategoryIdInt() {
        // Unlike getCategoryId, this does not check for null: Integer.valueOf(null) throws
        // NumberFormatException, as does any non-numeric id.
        return Integer.valueOf(getCategoryId());
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = SrIdDeserializer.SrIdField.from(categoryId);
    }

    /**
     * Redirects to the category id, so reading the key through the base class returns the category
     * id.
     */
    @Deprecated
    @Override
    public String getKey() {
        return getCategoryId();
    }

    @Deprecated
    @Override
    public void setKey(String key) {
        setCategoryId(key);
    }

    public Integer getCount() {
        return count;
    }
}
