/*
 * Android bound service that creates one SrAuthenticator when the service is created and hands
 * that authenticator's binder to clients that bind.
 */
package com.weldero.data.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.weldero.data.sync.SrAuthenticator;

public class SrAuthenticatorService extends Service {

        private SrAuthenticator mAuthenticator;

        @Override
        public void onCreate() {
            mAuthenticator = new SrAuthenticator(this);
        }

        @Override
        public IBinder onBind(Intent intent) {
            return mAuthenticator.getIBinder();
        }
    }
