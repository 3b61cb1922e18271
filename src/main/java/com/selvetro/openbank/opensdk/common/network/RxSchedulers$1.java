package com.selvetro.openbank.opensdk.common.network;
