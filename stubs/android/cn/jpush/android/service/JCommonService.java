// Stand-in for the JPush push SDK (it needs an app key, native libraries and JPush's own push servers, none of which run here): only the members this app calls.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * JPush's service that an app subclasses and declares in its manifest; nothing binds to it.
 */
public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
