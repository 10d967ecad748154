/*
 * Adds a Long timestamp and an integer state to DbEntity, plus helpers that format an entity and
 * wrap it in a model. delegate builds the model once by reflection and caches it in mModel, so
 * later calls return that cached instance. toString walks public getters reflectively and prints
 * each name with its value.
 */
package com.weldero.data;

import com.weldero.app.util.AndroidLogger;
import com.weldero.app.util.DateTimeUtil;
import com.weldero.data.model.AbstractDbModel;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Locale;

public abstract class DbModelData extends DbEntity {

    private static final AndroidLogger Log = AndroidLogger.get(DbModelData.class);

    public abstract Long get_time();
    public abstract void set_time(Long time);
    public abstract Integer get_state();
    public abstract void set_state(Integer state);
    protected AbstractDbModel<?> mModel;

    //region Custom Methods

    public String toDateString() {
        return DateTimeUtil.createPrettyDateFromHammertime(get_time());
    }

    /**
     * Attempt to convert DB entity to its matching model using reflection.
     */
    @SuppressWarnings("unchecked")
    public <T extends AbstractDbModel<?>> T delegate(final Class<T> clazz) {
        if (mModel == null) {
            try {
                // getConstructor matches exact parameter types, so the model class needs a public
                // constructor taking this entity's runtime class, not a superclass of it.
                Constructor<T> ctor = clazz.getConstructor(this.getClass());
                ctor.setAccessible(true);
                mModel = ctor.newInstance(this);
            } catch (Exception e) {
                // Any reflection failure is logged and gives null; mModel stays null, so the next
                // call tries again.
                Log.e(e, "Couldn't construct delegate for: %s", clazz.getCanonicalName());
                return null;
            }
        }
        try {
            return (T) mModel;
        } catch (ClassCastException e) {
            Log.e(e, "Trying to cast [%s] to [%s]", mModel.getClass().getCanonicalName(), clazz.getCanonicalName());
            return null;
        }
    }

    public String toString() {
        String result = "\n{ ";
        try {
            // getMethods includes inherited public methods, so getClass also matches the filter
            // and appears in the output; the order of entries is not defined.
            for (Method method : getClass().getMethods()) {
                if (method.getName().startsWith("get") && method.getParameterTypes().length <= 0) {
                    Object returnVal = method.invoke(this);
                    // Any getter whose name contains "time" is cast to Long and printed as a date.
                    if (method.getName().contains("time")) {
                        result += String.format(Locale.ENGLISH, "\n\t%s : %s,", method.getName(), DateTimeUtil.createPrettyDateFromHammertime((Long) returnVal));
                    } else if (returnVal instanceof DbEntity) {
                        // Related entities are shown by class name only, so parent and children do not format each other.
                        result += String.format(Locale.ENGLISH, "\n\t%s : %s,", method.getName(), returnVal.getClass().getSimpleName());
                    } else {
                        result += String.format(Locale.ENGLISH, "\n\t%s : %s,", method.getName(), returnVal);
                    }
                }
            }
        } catch (Exception e) {
            // A throwing getter ends the loop, but the pairs built before it are kept.
            Log.w(e, "Unable to get string for object");
        }
        // Drops the last character: the comma after the last pair, or the space after the brace
        // when nothing was added, which gives a result of newline, brace, newline, brace.
        result = result.substring(0, result.length() - 1);
        result += "\n}";
        return result;
    }

    //endregion

}
