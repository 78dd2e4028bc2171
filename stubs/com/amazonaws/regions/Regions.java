// Stand-in for the AWS SDK's Regions (AWS is not used here).
package com.amazonaws.regions;

public enum Regions {
    US_EAST_1
}
