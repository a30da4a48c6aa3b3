package com.pelvarel.mobileapp.webservice;

public final class R {

  private R() {
  }

  public static final class drawable {

    private drawable() {
    }

    public static int flx_logo = 2131230982;
  }

  public static final class string {

    private string() {
    }

    public static int app_name = 2131951766;
    public static int pdp_base_code_model_path = 2131953779;
    public static int pdp_model_path = 2131953780;
    public static int web_error_code_title = 2131954571;
    public static int web_error_message_500 = 2131954572;
    public static int web_error_message_550 = 2131954573;
    public static int web_error_message_575 = 2131954574;
    public static int web_error_message_unexpected = 2131954575;
  }
}
