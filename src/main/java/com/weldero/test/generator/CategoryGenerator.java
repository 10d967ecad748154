/*
 * Builds category test fixtures from the Sample enum. generateCategory copies a sample's id, label
 * and image onto a new SrCategory. For GENDER and AGE it builds a fixed list of values through
 * generateValue, which also records each value in the shared GENERATED_VALUES_MAP by its value id.
 * Those two get a Radio editor holding the values, while EMPLOYER gets no values and an AutoText
 * editor. The editor is wrapped in a model that is set on the category.
 */
package com.weldero.test.generator;

import com.weldero.api.v2.element.SrElement;
import com.weldero.api.v2.log.SrLogger;
import com.weldero.api.v2.log.SrLoggerFactory;
import com.weldero.api.v2.model.category.SrCategory;
import com.weldero.api.v2.model.category.SrCategoryEditor;
import com.weldero.api.v2.model.category.SrCategoryModel;
import com.weldero.api.v2.model.category.SrCategoryValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryGenerator {
    private static final String IMAGE_URL_BASE = "http://cdn.service.example/icons/";

    private static final SrLogger Log = SrLoggerFactory.get().buildLogger(CategoryGenerator.class);

    public static SrCategory generateCategory(Sample type) {
        SrCategory category = new SrCategory();
        category.setTypeString(SrElement.Type.CATEGORY.apiKey);
        category.setId(type.id);
        category.setLabel(type.label);
        category.setImage(type.image);

        // elements stays null for any sample without a case here (EMPLOYER), and that null is what
        // selects the AutoText editor below.
        List<SrCategoryValue> elements = null;
        switch (type) {
            case GENDER:
                elements = new ArrayList<>();
                elements.add(generateValue("male_id", "Male", type.id, IMAGE_URL_BASE + "icon_male@2x.png"));
                elements.add(generateValue("fem_id", "Female", type.id, IMAGE_URL_BASE + "icon_female@2x.png"));
                break;
            case AGE:
                elements = new ArrayList<>();
                elements.add(generateValue("18_id","18", type.id, IMAGE_URL_BASE + "icon_age@2x.png"));
                elements.add(generateValue("19_id","19", type.id, IMAGE_URL_BASE + "icon_age@2x.png"));
                elements.add(generateValue("20_24_id","20-24", type.id, IMAGE_URL_BASE + "icon_age@2x.png"));
                elements.add(generateValue("25_30_id","25-30", type.id, IMAGE_URL_BASE + "icon_age@2x.png"));
                elements.add(generateValue("old_id","Old", type.id, IMAGE_URL_BASE + "icon_age@2x.png"));
                break;
        }

        SrCategoryEditor<?> editor = null;
        if (elements != null) {
            SrCategoryEditor.Radio radio = new SrCategoryEditor.Radio();
            radio.setElements(elements);
            editor = radio;
        } else {
            editor = new SrCategoryEditor.AutoText();
        }

        // The editor id prefixes the category id, e.g. GENDER has id "14", so its editor id
        // becomes "connection|14".
        editor.setId("connection|" + category.getId());

        SrCategoryModel model = new SrCategoryModel();
        model.setConnectionEditor(editor);

        category.setModel(model);

        return category;
    }

    /**
     * for generated edit values, keep track of them as they are generated so we can re-use
     * them if we need to
     */
    public static Map<String, SrCategoryValue> GENERATED_VALUES_MAP = new HashMap<>();
    private static SrCategoryValue generateValue(String valueId, String label, String categoryId, String imageUrl) {
        SrCategoryValue result = new SrCategoryValue();
        result.setId(valueId);
        result.setLabel(label);
        // The value's key is the owning category's id, tying e.g. "male_id" to category "14".
        result.setKey(categoryId);
        result.setImage(imageUrl);

        // Calling generateCategory again for the same sample replaces the earlier entries, so the
        // map holds the most recently generated instance for each value id.
        GENERATED_VALUES_MAP.put(result.getId(), result);

        return result;
    }

    /**
     * Some pre-canned category samples and their values to save on typing
     */
    public enum Sample {
        GENDER(14, "Gender", IMAGE_URL_BASE + "icon_gender@2x.png"),
        AGE(15, "Age", IMAGE_URL_BASE + "icon_age@2x.png"),
        EMPLOYER(16, "Employer", IMAGE_URL_BASE + "icon_employer@2x.png");

        public final String id;
        public final String label;
        public final String image;

        /**
         * The numeric id is stored as a string, e.g. 15 becomes "15", the form used for the
         * category id and value keys.
         */
        Sample(Integer id, String label, String image) {
            this.id = String.valueOf(id);
            this.label = label;
            this.image = image;
        }
    }
}
