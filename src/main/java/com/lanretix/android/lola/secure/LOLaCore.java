package com.lanretix.android.lola.secure;

import android.content.Context;

import com.lanretix.android.lola.secure.exception.NotInitializedException;
import com.lanretix.android.lola.secure.exception.SecureStorageException;
import com.lanretix.android.lola.secure.exception.UnexpectedException;

import java.io.File;

/**
 * The main engine of LOLa SDK. This is a singleton.
 */
public class LOLaCore {

    /**
     * The ordinal is passed to the native layer and used as the directory name, so reordering or
     * inserting values changes both for existing installs.
     */
    public enum Env {
        Release,

        K1,

        K3,
    }

    private boolean isInitialized;
    private static final String DEFAULT_PATH = "com_lanretix_android_lola_n";
    private static LOLaCore sInstance;
    private File storeDir;
    private Env env;

    /**
     * Initialize the LOLa SDK for the release environment. This is safe to be called multiple times.
     *
     * @param context A Context that the SDK will be used in.
     * @throws com.lanretix.android.lola.secure.exception.UnexpectedException if the native libraries could not be loaded
     * @see Env
     */
    public void initialize(Context context) {
        initialize(context, Env.Release);
    }

    /**
     * This is same as {@link #initialize(Context)}, but this specifies the environment.
     *
     * @see #initialize(Context)
     */
    public void initialize(Context context, Env env) {
        initialize(context, env, DEFAULT_PATH);
    }

    /**
     * @param path directory name under the application's files directory
     */
    public void initialize(Context context, Env env, String path) {
        // Later calls are ignored, even with a different env or path; only the first successful
        // call counts.
        if (isInitialized) {
            return;
        }
        this.env = env;

        // The libraries must be loaded before initializeNative runs. A load failure leaves
        // isInitialized false, so initialize can be retried.
        try {
            System.loadLibrary("LOLaKSL1");
            System.loadLibrary("LOLaKSL2");
            System.loadLibrary("lola");
        } catch(UnsatisfiedLinkError e) {
            throw new UnexpectedException(1, e);
        }

        // For example, with Release the native store is files/com_lanretix_android_lola_n/0, and with
        // K3 it is files/com_lanretix_android_lola_n/3.
        storeDir = new File(context.getFilesDir(), path);
        File envDir = buildEnvDir();
        setupDir(envDir);
        initializeNative(context, env.ordinal(), envDir.getPath());
        // Set last, so any exception above leaves the SDK uninitialized.
        isInitialized = true;
    }

    /**
     * Gets the LOLa SDK engine.
     *
     * @return The singleton engine
     */
    public static synchronized LOLaCore getInstance() {
        // Created lazily under the class lock, so concurrent callers get the same instance.
        if (sInstance == null) {
            sInstance = new LOLaCore();
        }
        return sInstance;
    }

    private LOLaCore() { }

    private native void initializeNative(Object context, int env, String storeDir);

    private native String getVersionNative();

    /**
     * Throws SecureStorageException(1) when a non-directory file occupies the path, or when it
     * cannot be created.
     */
    private void setupDir(File dir) {
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new SecureStorageException(1);
            }
        } else {
            if (!dir.mkdirs()) {
                throw new SecureStorageException(1);
            }
        }
    }

    /**
     * Generate an API object which calls actual native methods.
     *
     * @throws com.lanretix.android.lola.secure.exception.NotInitializedException if the SDK has not initialized
     */
    public LOLaApi buildApi(final String clientId, final String userAgent) {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }
        return new NativeApi(clientId, userAgent);
    }

    File buildEnvDir() {
        return new File(this.storeDir, Integer.toString(env.ordinal()));
    }

    /**
     * Clear all cache in the SDK.
     *
     * @throws com.lanretix.android.lola.secure.exception.NotInitializedException if the SDK has not initialized
     */
    public void clearAllCache() {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }

        // Deletes every child, including directories of other environments. listFiles returns null
        // when storeDir is missing or unreadable; in that case nothing is recreated.
        File[] children = this.storeDir.listFiles();
        if (children == null) {
            return;
        }
        for (File file : children) {
            FileUtil.delete(file);
        }
        // Recreates the current environment's directory so the native store path still exists.
        setupDir(buildEnvDir());
    }

    /**
     * Gets the specified environment
     *
     * @return The environment which is specified
     * @throws com.lanretix.android.lola.secure.exception.NotInitializedException if the SDK has not initialized
     * @see Env
     */
    public Env getEnv() {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }
        return this.env;
    }

    /**
     * Get the SDK version
     * @return Version string
     * @throws NotInitializedException if the SDK has not initialized
     */
    public String getVersion() {
        if (!isInitialized) {
            throw new NotInitializedException("LOLa is not initialized");
        }
        return getVersionNative();
    }
}
