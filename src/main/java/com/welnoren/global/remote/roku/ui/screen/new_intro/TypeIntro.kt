/*
 * Four stages. Because Java serializes an enum by name, each argument is restored as the same
 * constant.
 */
package com.welnoren.global.remote.roku.ui.screen.new_intro

/**
 * The pages of the new onboarding, in the order NewIntroActivity adds them. Passed to
 * NewIntroFragment as a Serializable argument.
 */
enum class TypeIntro {
    WELCOME,
    TURN_ON,
    CONNECT_LOADING,
    DONE
}
