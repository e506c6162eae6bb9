package com.renbelio.unitvultralite.activities

import androidx.appcompat.app.AppCompatActivity

/** Login type "login1". */
open class LoginActivity : AppCompatActivity()
