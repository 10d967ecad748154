/*
 * Marker interface for filter criteria; each CriterionType constant records its implementing
 * class, EsFilter or EsFilter.EsTerm.
 */
package com.weldero.api.v2.criteria;

@Deprecated
public interface Criterion {
    public enum CriterionType {
        ES_FILTER(EsFilter.class),
        ES_TERM(EsFilter.EsTerm.class)
        ;

        public final Class<? extends Criterion> implClass;

        CriterionType(Class<? extends Criterion> implClass) {
            this.implClass = implClass;
        }
    }

}
