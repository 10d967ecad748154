package com.weldero.api.v2.criteria;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * This criterion object will create an Elastic Search filter object that can be used to filter
 */
@Deprecated
public class EsFilter implements Criterion {

    /**
     * Picks the list addTerm fills: AND terms go to must, OR terms go to should.
     */
    public static enum Op {
        AND, OR;
    }
    /**
     * Gson leaves a null list out of the JSON.
     */
    @SerializedName("must")
    protected List<EsTerm> must;
    @SerializedName("should")
    protected List<EsTerm> should;
    /**
     * When null, getOperation infers it from whichever list is present.
     */
    private Op operation;

    /**
     * Add to the filter
     */
    public void addTerm(EsTerm term) {
        if (getOperation() == null)
            throw new UnsupportedOperationException("Must set operation before adding elements");

        if (term == null)
            throw new NullPointerException("term cannot be null");

        // The target list exists here because setOperation or deserialization created it.
        switch (getOperation()) {
            case AND:
                must.add(term);
                break;
            case OR:
                should.add(term);
                break;
            default:
                throw new UnsupportedOperationException("Unknown operation " + getOperation());
        }
    }

    /**
     * Infers the operation lazily. A present must list means AND; otherwise a present should list
     * means OR; otherwise it defaults to AND and creates must. Never returns null.
     */
    public Op getOperation() {
        if (operation == null) {
            if (must != null) {
                operation = Op.AND;
            }
            else if (should != null) {
                operation = Op.OR;
            }
            else {
                /* default it to AND or OR? can't be sure so just explicitly set it to something */
                setOperation(Op.AND);
            }
        }
        return operation;
    }

    /**
     * Replaces the chosen list with a new empty one, so terms added earlier under the same
     * operation are dropped. The other list is left as it was. Null clears both lists.
     */
    public void setOperation(Op operation) {
        this.operation = operation;

        if (this.operation == null) {
            should = null;
            must = null;
        }
        else {
            switch (this.operation) {
                case AND:
                    must = new ArrayList<EsTerm>();
                    break;
                case OR:
                    should = new ArrayList<EsTerm>();
                    break;
            }
        }
    }

    /**
     * If you set an operation for the filter and then add a term and then change the operation, it won't be reflected
     * here.
     */
    public List<EsTerm> getTerms() {
        // Returns the live list, so changes to it show up in the filter.
        List<EsTerm> lst = null;

        if (getOperation() != null) {
            switch (getOperation()) {
                case AND:
                    lst = must;
                    break;
                case OR:
                    lst = should;
                    break;
            }
        }
        return lst;
    }

    @Deprecated
    public static class EsTerm implements Criterion {
        /**
         * Serialized as "term".
         */
        @SerializedName("term")
        private String value;

        @Deprecated
        public EsTerm() {}

        public EsTerm(String value) {
            this.value = value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

    }
}
