package com.sytetor.letters;

public final class R {
}
