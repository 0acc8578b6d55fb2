/*
 * Lists the Sony keys the remote can press, each bound to an opaque IRCC code string. remoteButton
 * puts the string unchanged inside the IRCCCode element of its SOAP request, so a value must be
 * copied exactly; nothing in the app derives or checks it. Renaming a constant leaves what is sent
 * unchanged, but editing a value changes which key the TV receives, or makes the request fail.
 */
package com.welnoren.global.remote.roku.utils.remoteutils.sony

/**
 * Sony BRAVIA key: value is its IRCC code, sent to the TV's IRCC service.
 */
enum class SonyButtonKeyCode(val value: String) {
    Audio("AAAAAQAAAAEAAAAXAw=="),
    Back("AAAAAgAAAJcAAAAjAw=="),
    Blue("AAAAAgAAAJcAAAAkAw=="),
    ChannelDown("AAAAAQAAAAEAAAARAw=="),
    ChannelUp("AAAAAQAAAAEAAAAQAw=="),
    Confirm("AAAAAQAAAAEAAABlAw=="),
    Dot("AAAAAgAAAJcAAAAdAw=="),
    Down("AAAAAQAAAAEAAAB1Aw=="),
    Green("AAAAAgAAAJcAAAAmAw=="),
    Help("AAAAAgAAAMQAAABNAw=="),
    Home("AAAAAQAAAAEAAABgAw=="),
    Input("AAAAAQAAAAEAAAAlAw=="),
    Left("AAAAAQAAAAEAAAA0Aw=="),
    Mute("AAAAAQAAAAEAAAAUAw=="),
    Next("AAAAAgAAAJcAAAA9Aw=="),
    Num0("AAAAAQAAAAEAAAAJAw=="),
    Num1("AAAAAQAAAAEAAAAAAw=="),
    Num2("AAAAAQAAAAEAAAABAw=="),
    Num3("AAAAAQAAAAEAAAACAw=="),
    Num4("AAAAAQAAAAEAAAADAw=="),
    Num5("AAAAAQAAAAEAAAAEAw=="),
    Num6("AAAAAQAAAAEAAAAFAw=="),
    Num7("AAAAAQAAAAEAAAAGAw=="),
    Num8("AAAAAQAAAAEAAAAHAw=="),
    Num9("AAAAAQAAAAEAAAAIAw=="),
    Options("AAAAAgAAAJcAAAA2Aw=="),
    Pause("AAAAAgAAAJcAAAAZAw=="),
    Play("AAAAAgAAAJcAAAAaAw=="),
    Prev("AAAAAgAAAJcAAAA8Aw=="),
    Red("AAAAAgAAAJcAAAAlAw=="),
    Right("AAAAAQAAAAEAAAAzAw=="),
    SyncMenu("AAAAAgAAABoAAABYAw=="),
    Up("AAAAAQAAAAEAAAB0Aw=="),
    VolumeDown("AAAAAQAAAAEAAAATAw=="),
    VolumeUp("AAAAAQAAAAEAAAASAw=="),
    Yellow("AAAAAgAAAJcAAAAnAw==")
}
