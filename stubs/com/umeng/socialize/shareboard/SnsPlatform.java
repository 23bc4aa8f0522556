/* Stand-in for the Umeng share SDK (not served): a platform entry of the share board. */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
