// Stand-in for the Adjust attribution SDK (com.adjust.sdk): an attribution record.
package com.adjust.sdk;

public class AdjustAttribution {
    public String campaign;
}
