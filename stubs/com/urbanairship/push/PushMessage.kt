// Stand-in for Urban Airship's push message (not served by any registry here): the extras of a
// received push.
package com.urbanairship.push

import android.os.Bundle

class PushMessage(val pushBundle: Bundle)
