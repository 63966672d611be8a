package com.quavodex;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** What the UnityPlayer stand-in printed, that is what Unity received, while a job ran. */
public final class UnityMessages {

  public static String during(Runnable job) {
    PrintStream out = System.out;
    ByteArrayOutputStream unity = new ByteArrayOutputStream();
    System.setOut(new PrintStream(unity, true));
    try {
      job.run();
    } finally {
      System.setOut(out);
    }
    return unity.toString();
  }
}
