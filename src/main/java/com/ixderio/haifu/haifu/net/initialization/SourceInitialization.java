/*
 * Declares one callback with no arguments that starts loading content.
 */
package com.ixderio.haifu.haifu.net.initialization;

public interface SourceInitialization {

    void sourceInit();
}
