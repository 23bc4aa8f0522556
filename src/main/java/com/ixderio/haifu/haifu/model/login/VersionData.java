/*
 * Holds a public list of version strings that is read and written directly, with no accessors.
 */
package com.ixderio.haifu.haifu.model.login;

import java.util.List;

/**
 * main/get-hmq-version 返回的版本信息
 */
public class VersionData {

    public List<String> version;
}
