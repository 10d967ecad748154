/*
 * Joins strings with commas and no spaces: a comma follows each item whose 1-based position is
 * below the list size, so ["a","b","c"] gives "a,b,c" and an empty list gives "".
 */
package com.weldero.api.v1.util;

import java.util.List;

public class CommaSeparatedListBuilder {

    public static String create(List<String> items) {
        StringBuilder formattedArrayString = new StringBuilder();

        int counter = 1;
        int arraySize = items.size();

        for (String item : items) {
            formattedArrayString.append(item);

            if (counter < arraySize) {
                //don't allow printing comma for last item
                formattedArrayString.append(",");
            }

            counter++;
        }

        return formattedArrayString.toString();
    }
}
