// Stand-in for the Adjust attribution SDK (com.adjust.sdk): log levels.
package com.adjust.sdk;

public enum LogLevel {
    VERBOSE, INFO
}
