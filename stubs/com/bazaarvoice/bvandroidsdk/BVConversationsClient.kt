// Stand-in for the Bazaarvoice conversations client, which no registry here serves. The app only
// holds one; no build of it makes one.
package com.bazaarvoice.bvandroidsdk

class BVConversationsClient
