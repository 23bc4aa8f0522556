/*
 * Declares one callback that loads content for a given page number.
 */
package com.ixderio.haifu.haifu.net.initialization;

public interface ListSourceInitialization {

    void listSourceInit(int page);
}
