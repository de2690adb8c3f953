package com.umeng.socialize.shareboard;

/**
 * Stand-in for Umeng share's SnsPlatform: the board's entry handed to the board listener.
 */
public class SnsPlatform {
}
