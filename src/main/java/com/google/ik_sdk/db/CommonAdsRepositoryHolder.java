/*
 * Hands out one shared AdDataRepository, kept in that class's static instance field and built on
 * first demand from the application's Room database DAO. A plain read returns an existing
 * repository at once; otherwise the method locks this holder, checks again and builds, so callers
 * racing on the same holder build it once. A null result is not stored as a failure, so a later
 * call tries to build again.
 */
package com.google.ik_sdk.db;

import android.content.Context;

import com.dortalor.android.sdk.IKBaseApplication;
import com.dortalor.android.sdk.data.db.IKSdkDbDAO;
import com.dortalor.android.sdk.data.db.IKSdkRoomDB;

public final class CommonAdsRepositoryHolder {
    // Lazily creates the shared repository; it stays null while no database is available.
    public final AdDataRepository getCommonAdsRepository() {
        AdDataRepository instance3 = AdDataRepository.instance;
        if (instance3 != null) {
            return instance3;
        }
        synchronized (this) {
            // Read again under the lock, since another thread may have stored an instance between
            // the first check and taking the lock.
            AdDataRepository instance32 = AdDataRepository.instance;
            if (instance32 == null) {
                try {
                    IKBaseApplication instance = IKBaseApplication.Companion.getInstance();
                    // Each step falls back to null, so a missing application, context, database or
                    // DAO ends in a null repository instead of an exception.
                    Context context = instance != null ? instance.getContext() : null;
                    IKSdkRoomDB db = context != null ? IKSdkRoomDB.Companion.getInstance(context) : null;
                    AdDataRepository instance2 = null;
                    if (db != null) {
                        IKSdkDbDAO commonAdsDao = db.commonAdsDao();
                        if (commonAdsDao != null) {
                            instance2 = new AdDataRepository(commonAdsDao);
                        }
                    }
                    AdDataRepository.instance = instance2;
                } catch (Throwable e) {
                    // A failed build leaves the repository null, as a missing database does.
                }
                // Read back from the static field rather than the local, so the value returned is
                // whatever was stored, null included.
                instance32 = AdDataRepository.instance;
            }
            return instance32;
        }
    }

}
