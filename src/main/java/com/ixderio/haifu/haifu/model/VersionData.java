/*
 * Holds one version string with only a getter, so it is null until filled in.
 */
package com.ixderio.haifu.haifu.model;

/**
 * version.json 中的最新版本号
 */
public class VersionData {

    private String version;

    public String getVersion() {
        return version;
    }
}
