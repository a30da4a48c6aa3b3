// Stand-in for the Rokt SDK's response option type (a private SDK): an offer's answer a user picks.
package com.rokt.core.ui

interface ResponseOptionProvider
