/* Part of the stand-in for the InMobi ad service (not rebuilt here): why a load failed. */
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
