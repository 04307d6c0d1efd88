// Stand-in for Audience Network's Ad (not the real SDK): what the callbacks are about.
package com.facebook.ads;

public interface Ad {
}
