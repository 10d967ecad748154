/*
 * Logging contract for the v2 API, restating every method of the v1 Logger it extends: levels wtf,
 * e, w, i, d and v with printf-style arguments, where wtf, e and w also take a cause first, plus
 * an enabled switch.
 */
package com.weldero.api.v2.log;

import com.weldero.api.v1.log.Logger;

public interface SrLogger extends Logger {
    @Override
    public void wtf(String message, Object... args);

    @Override
    public void wtf(Throwable e, String message, Object... args);

    @Override
    public void e(String message, Object... args);

    @Override
    public void e(Throwable tr, String message, Object... args);

    @Override
    public void w(String message, Object... args);

    @Override
    public void w(Throwable tr, String message, Object... args);

    @Override
    public void i(String message, Object... args);

    @Override
    public void d(String message, Object... args);

    @Override
    public void v(String message, Object... args);

    @Override
    public boolean isEnabled();

    @Override
    public void setEnabled(boolean enabled);
}
