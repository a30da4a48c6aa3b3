// Stand-in for the Riskified beacon SDK (fraud screening, not served by any registry here):
// the interface the app holds its beacon through.
package com.riskified.android_sdk

interface RiskifiedBeaconMainInterface
