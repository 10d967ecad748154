// Stand-in for the app's backend API, which can't be had here: the search screen's endpoints
// (search and suggestions) and the category values search of the connection editor, answered
// from the category tree, the extra category values and the people of the state.
package com.weldero.stubs.server;

import com.weldero.api.v2.element.SrElementSection;
import com.weldero.api.v2.endpoint.category_values.CategoryValuesRequest;
import com.weldero.api.v2.model.SearchItem;
import com.weldero.api.v2.model.Suggestion;
import com.weldero.api.v2.model.SuggestionList;
import com.weldero.api.v2.model.category.SrCategory;
import com.weldero.api.v2.model.category.SrCategoryValue;
import com.weldero.api.v2.model.search.SearchItemList;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** The handlers of search, suggestions and category values, and the state's values they read. */
final class SearchHandlers {

    /** At most this many suggestions. */
    private static final int SUGGESTIONS = 5;

    private SearchHandlers() {
    }

    /** A category value with its category and section ids and label. */
    static final class Entry {
        final String sectionId;
        final String categoryId;
        final String categoryLabel;
        final SrCategoryValue value;

        Entry(String sectionId, String categoryId, String categoryLabel, SrCategoryValue value) {
            this.sectionId = sectionId;
            this.categoryId = categoryId;
            this.categoryLabel = categoryLabel;
            this.value = value;
        }
    }

    /** Every value: the options of the tree's editors, then the extra values (autotext, created). */
    @SuppressWarnings("unchecked")
    static List<Entry> values(BackendState state) {
        List<Entry> entries = new ArrayList<>();
        for (SrElementSection<SrCategory, Integer> section : state.categories) {
            for (SrCategory category : section.getElements()) {
                Object options = category.getModel() == null || category.getModel().getConnectionEditor() == null
                        ? null : category.getModel().getConnectionEditor().getOptions();
                if (options instanceof List) {
                    for (SrCategoryValue value : (List<SrCategoryValue>) options) {
                        entries.add(new Entry(section.getId(), category.getId(), category.getLabel(), value));
                    }
                }
                for (SrCategoryValue value : state.categoryValues) {
                    if (category.getId().equals(value.getCategoryId())) {
                        entries.add(new Entry(section.getId(), category.getId(), category.getLabel(), value));
                    }
                }
            }
        }
        return entries;
    }

    /** How many visible people (not invisible) hold the value. */
    static int count(BackendState state, String valueId) {
        int count = 0;
        for (BackendState.Person person : state.people) {
            if (person.privacy != 0 && person.values.contains(valueId)) {
                count++;
            }
        }
        return count;
    }

    static boolean contains(String text, String part) {
        return text != null && part != null && text.toLowerCase(Locale.ENGLISH).contains(part.toLowerCase(Locale.ENGLISH));
    }

    /**
     * GET v2/search?q[&amp;category_id]: SearchItemList. The values whose label contains q (within
     * the category when one is given), as "category_value:{id}" with the category as detail and the
     * number of people holding it; without a category also the visible people whose name contains
     * q, as "person:{uid}".
     */
    static final class Search implements Handler {
        @Override
        public Reply handle(Call call) {
            String q = call.query("q");
            String categoryId = call.query("category_id");
            if (q == null || q.isEmpty()) {
                return Reply.status(400);
            }
            SearchItemList items = new SearchItemList();
            for (Entry entry : values(call.state)) {
                if (contains(entry.value.getLabel(), q) && (categoryId == null || categoryId.equals(entry.categoryId))) {
                    items.add(Models.set(new SearchItem(), "id", "category_value:" + entry.value.getId(),
                            "label", entry.value.getLabel(), "detail", entry.categoryLabel,
                            "count", count(call.state, entry.value.getId())));
                }
            }
            if (categoryId == null) {
                for (BackendState.Person person : call.state.people) {
                    String name = person.firstName + " " + person.lastName;
                    if (person.privacy != 0 && contains(name, q)) {
                        items.add(Models.set(new SearchItem(), "id", "person:" + person.uid, "label", name));
                    }
                }
            }
            return Reply.v2(items);
        }
    }

    /**
     * GET v2/suggestions[?category_id]: SuggestionList. The values most people hold (of the
     * category when one is given), as "category" suggestions, most held first.
     */
    static final class Suggestions implements Handler {
        @Override
        public Reply handle(Call call) {
            final BackendState state = call.state;
            String categoryId = call.query("category_id");
            List<Entry> entries = new ArrayList<>();
            for (Entry entry : values(state)) {
                if (categoryId == null ? count(state, entry.value.getId()) > 0 : categoryId.equals(entry.categoryId)) {
                    entries.add(entry);
                }
            }
            entries.sort(Comparator.comparing((Entry entry) -> -count(state, entry.value.getId())));
            SuggestionList suggestions = new SuggestionList();
            for (Entry entry : entries.subList(0, Math.min(SUGGESTIONS, entries.size()))) {
                suggestions.add(Models.set(new Suggestion(), "id", entry.value.getId(), "label", entry.value.getLabel(),
                        "type", Suggestion.Type.CATEGORY.apiKey));
            }
            return Reply.v2(suggestions);
        }
    }

    /**
     * GET v2/category_values/?q[&amp;section_id][&amp;category_id][&amp;counts]: the values whose label
     * contains q, within the section and category when given, with the number of people holding
     * each when counts is true.
     */
    static final class CategoryValues implements Handler {
        @Override
        public Reply handle(Call call) {
            String q = call.query("q");
            String sectionId = call.query("section_id");
            String categoryId = call.query("category_id");
            boolean counts = "true".equals(call.query("counts"));
            CategoryValuesRequest.List.Response values = new CategoryValuesRequest.List.Response();
            for (Entry entry : values(call.state)) {
                if (contains(entry.value.getLabel(), q)
                        && (sectionId == null || sectionId.equals(entry.sectionId))
                        && (categoryId == null || categoryId.equals(entry.categoryId))) {
                    SrCategoryValue value = SrCategoryValue.build(entry.value.getId(), entry.value.getLabel(),
                            entry.categoryId, entry.value.getImage(), null);
                    if (counts) {
                        Models.set(value, "count", count(call.state, entry.value.getId()));
                    }
                    values.add(value);
                }
            }
            return Reply.v2(values);
        }
    }
}
