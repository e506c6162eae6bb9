package com.renbelio.unitvultralite.activities

/** Login type "login2". */
class LoginActivityUs : LoginActivity()
