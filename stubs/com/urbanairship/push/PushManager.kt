// Stand-in for Urban Airship's push manager (not served by any registry here): the user's push
// opt-in.
package com.urbanairship.push

class PushManager {
    var userNotificationsEnabled: Boolean = false
}
