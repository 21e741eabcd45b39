// Stand-in for the Adjust SDK (ad attribution, not served): log levels.
package com.adjust.sdk;

public enum LogLevel {
    ERROR
}
