package com.quadalin.teamwork.common;

import com.quadalin.annotation.InternalApi;
import com.quadalin.runtime.ServerPersistentState;

/**
 * <p>
 * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
 * product is updated.
 * </p>
 *
 * @deprecated Old MagicDraw code.
 */
@InternalApi(reason = "No Magic internal API. This code can change without any notification.")
@Deprecated
public final class TWSPersistentState extends ServerPersistentState {
    /**
     * Shared instance, created on the first call to getInstance and never reset afterwards.
     */
    private static TWSPersistentState instance;

    private TWSPersistentState() {
    }

    /**
     * <p>
     * The methods in this interface should be considered as experimental/unstable. They can be changed every time the
     * product is updated.
     * </p>
     *
     * @return the shared instance, created on first use
     */
    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    public static TWSPersistentState getInstance() {
        if (instance == null) {
            // Created only while the field is still null, so every later call returns this same
            // object.
            instance = new TWSPersistentState();
        }
        return instance;
    }

    @InternalApi(reason = "No Magic internal API. This code can change without any notification.")
    @Deprecated
    @Override
    protected String getFileParent() {
        // State files are kept under the config directory of the runtime held by
        // TWServerEnvironment.
        return TWServerEnvironment.getRuntime().getConfigDir();
    }

}
