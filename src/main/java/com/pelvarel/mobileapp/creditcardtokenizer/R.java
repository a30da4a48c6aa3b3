package com.pelvarel.mobileapp.creditcardtokenizer;

public final class R {

  private R() {
  }

  public static final class string {

    private string() {
    }

    public static int app_name = 2131951766;
    public static int error_bad_acc_number = 2131952626;
    public static int error_not_setup = 2131952672;
    public static int error_unexpected = 2131952678;
  }
}
