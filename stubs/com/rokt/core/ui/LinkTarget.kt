// Stand-in for the Rokt SDK's link targets (a private SDK): where a selected link opens.
package com.rokt.core.ui

enum class LinkTarget { Internal, External, Passthrough }
