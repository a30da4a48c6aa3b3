// Stand-in for the Gimbal SDK's component base type (a private SDK, its names obfuscated).
package com.gimbal.sdk.h0

abstract class d
